package app.movi.adapter;

/**
 * Declares no members and extends nothing beyond Object.
 */
public class EmptyAdapter  {
}
