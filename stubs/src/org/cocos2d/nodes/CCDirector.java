// Stand-in for cocos2d-android's CCDirector: the scene stack and the view it runs in. It draws
// nothing; gl is a GL10 whose calls do nothing, so a screen read leaves its buffer as it is.
package org.cocos2d.nodes;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
    private static final CCDirector director = new CCDirector();

    public GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
            new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    return null;
                }
            });
    private final ArrayList<CCScene> scenes = new ArrayList<CCScene>();
    private CCGLSurfaceView view;

    public static CCDirector sharedDirector() {
        return director;
    }

    public void attachInView(CCGLSurfaceView view) {
        this.view = view;
    }

    public Activity getActivity() {
        return (Activity) view.getContext();
    }

    /** The window's size in pixels. */
    public CGSize winSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return CGSize.make(metrics.widthPixels, metrics.heightPixels);
    }

    /** Turns a point of the view (y down from the top) into cocos2d's (y up from the bottom). */
    public CGPoint convertToGL(CGPoint viewPoint) {
        return CGPoint.ccp(viewPoint.x, winSize().height - viewPoint.y);
    }

    public CCScene getRunningScene() {
        return scenes.get(scenes.size() - 1);
    }

    public void runWithScene(CCScene scene) {
        if (!scenes.isEmpty())
            getRunningScene().onExit();
        scenes.clear();
        scenes.add(scene);
        scene.onEnter();
    }

    public void replaceScene(CCScene scene) {
        getRunningScene().onExit();
        scenes.set(scenes.size() - 1, scene);
        scene.onEnter();
    }

    public void pushScene(CCScene scene) {
        getRunningScene().onExit();
        scenes.add(scene);
        scene.onEnter();
    }

    public void popScene() {
        scenes.remove(scenes.size() - 1).onExit();
        getRunningScene().onEnter();
    }
}
