// Stand-in for the colour picker library (not served here): only the wheel type that callers name.
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        CIRCLE
    }
}
