// Stand-in for cocos2d-android's CCTexture2D: an image of the app's assets, of which only its
// name and size are read.
package org.cocos2d.opengl;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCDirector;

public class CCTexture2D {
    private final String name;
    private final int width, height;

    public CCTexture2D(String name) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try {
            InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(name);
            // With inJustDecodeBounds set, only the size is decoded: no pixels are read and no GL
            // texture is made, unlike cocos2d-android.
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
        } catch (IOException e) {
            throw new IllegalArgumentException("no image " + name + " in the assets", e);
        }
        this.name = name;
        width = bounds.outWidth;
        height = bounds.outHeight;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
