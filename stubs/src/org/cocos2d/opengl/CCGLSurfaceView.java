// Stand-in for cocos2d-android's CCGLSurfaceView: the game's view. It draws nothing and hands
// each touch to the running scene: first to its menus, then, unless a menu took it, to its
// touch-enabled layers.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCGLSurfaceView extends View {
    public CCGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN)
            return true;
        ArrayList<CCLayer> layers = new ArrayList<CCLayer>();
        collectTouchLayers(CCDirector.sharedDirector().getRunningScene(), layers);
        for (CCLayer layer : layers)
            if (layer instanceof CCMenu && layer.ccTouchesBegan(event))
                return true;
        for (CCLayer layer : layers)
            if (!(layer instanceof CCMenu))
                layer.ccTouchesBegan(event);
        return true;
    }

    private static void collectTouchLayers(CCNode node, ArrayList<CCLayer> layers) {
        if (!node.getVisible())
            return;
        if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled())
            layers.add((CCLayer) node);
        for (CCNode child : node.getChildren())
            collectTouchLayers(child, layers);
    }
}
