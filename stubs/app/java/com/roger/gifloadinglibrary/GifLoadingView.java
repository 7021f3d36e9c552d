/*
 * Stand-in for the GIF loading dialog library (not served by any registry): a dialog showing the
 * given image while the app waits for the server.
 */
package com.roger.gifloadinglibrary;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class GifLoadingView extends DialogFragment {
    private int imageResource;

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, GifLoadingView.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(imageResource);
        return imageView;
    }
}
