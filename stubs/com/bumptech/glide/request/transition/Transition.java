// Stand-in for com.bumptech.glide.request.transition.Transition, written for this project: the
// animation a resource is shown with. This stand-in has none; targets are given null.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
