package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import com.quaririo.lostageghg.R;

/**
 * Stand-in for the Unity engine's game view: a plain FrameLayout where the engine would render.
 */
public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
        setContentDescription(context.getString(R.string.game_view_content_description));
    }
}
