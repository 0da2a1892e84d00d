/* Stand-in for CircleDialog's text parameters (see CircleDialog.java): the text size in sp. */
package com.mylhyl.circledialog.params;

public class TextParams {
    public int textSize = 14;
}
