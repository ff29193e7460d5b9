// Stand-in for androidx RecyclerView's DefaultItemAnimator, written for this project: the item
// animator every list starts with (changes show at once).
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
}
