// Stand-in for cocos2d-android's CCLabelAtlas: text drawn from a strip of equal glyph cells.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCLabelAtlas extends CCNode {
    private String text;

    public static CCLabelAtlas label(String text, String charMapFile, int itemWidth, int itemHeight, char startChar) {
        CCLabelAtlas label = new CCLabelAtlas();
        CCTextureCache.sharedTextureCache().addImage(charMapFile);
        label.text = text;
        label.contentSize = CGSize.make(itemWidth * text.length(), itemHeight);
        return label;
    }
}
