// Stand-in for cocos2d-android's CCAnimation: named frames, each shown for the same delay.
package org.cocos2d.nodes;

import java.util.ArrayList;

public class CCAnimation {
    private final ArrayList<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();
    private String name;
    private float delay;

    public static CCAnimation animation(String name, float delay) {
        CCAnimation animation = new CCAnimation();
        animation.name = name;
        animation.delay = delay;
        return animation;
    }

    public void addFrame(String filename) {
        frames.add(new CCSpriteFrame(CCTextureCache.sharedTextureCache().addImage(filename)));
    }

    public ArrayList<CCSpriteFrame> frames() {
        return frames;
    }
}
