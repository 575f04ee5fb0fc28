package com.melvivo.app.utilities;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Hopper used to crawl through the view hierarchy
 * and find the elements that needs font change to be applied.
 */

public class FontChangeCrawler {

    /**
     * One typeface is applied to every text view reached by a single crawl.
     */
    private Typeface typeface;

    /**
     * Loads the font file from assets each time this constructor runs. Reuse one instance or pass
     * a Typeface to avoid reloading it.
     */
    public FontChangeCrawler(AssetManager assetManager, String typefacePath) {
        this(Typeface.createFromAsset(assetManager, typefacePath));
    }

    public FontChangeCrawler(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Hop down and goes through all the child view and replaces their font recursively
     */

    public void replaceFonts(ViewGroup view) {
        View child;
        int viewCount = view.getChildCount();
        for (int iter = 0; iter < viewCount; ++iter) {
            child = view.getChildAt(iter);
            if (child instanceof ViewGroup) {
                // TextInputLayout is a ViewGroup, so it gets the typeface for its own label here.
                // The recursion below then reaches the text field inside it.
                if (child instanceof TextInputLayout) {
                    ((TextInputLayout) child).setTypeface(typeface);
                }
                replaceFonts((ViewGroup) child);
            } else if (child instanceof TextView) {

                ((TextView) child).setTypeface(typeface);
            }
        }
    }

}
