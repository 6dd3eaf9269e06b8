// Stand-in for com.yalantis.ucrop.view.UCropView of the uCrop image-cropping library, which no
// package registry the build can use serves. The app names only the type (app.crop.CropViewHolder),
// so this is a plain FrameLayout, as the library's view is, with the layout constructor.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {

    public UCropView(Context context, AttributeSet attrs) {
        // Adds no children, unlike uCrop, whose constructor inflates the crop image and overlay
        // views.
        super(context, attrs);
    }
}
