package g.k.b;

/**
 * Stand-in for the option picker's item interface (obfuscated name kept, no real-named twin in the
 * code): the text a picker column shows for an item.
 */
public interface a_2 {
    String getPickerViewText();
}
