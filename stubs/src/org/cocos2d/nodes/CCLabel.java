// Stand-in for cocos2d-android's CCLabel: a node holding a line of text. Nothing is drawn.
package org.cocos2d.nodes;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
    private String text;
    private ccColor3B color;

    public static CCLabel makeLabel(String text, String fontName, float fontSize) {
        CCLabel label = new CCLabel();
        label.text = text;
        return label;
    }

    public void setString(String text) {
        this.text = text;
    }

    public String getString() {
        return text;
    }

    public void setColor(ccColor3B color) {
        this.color = color;
    }
}
