// A small replacement of the picker.view.data library type PickerItem, written for this app from its callers; not the library.
package picker.view.data;

/** An entry that an options picker wheel shows by this text. */
public interface PickerItem {
    String getPickerText();
}
