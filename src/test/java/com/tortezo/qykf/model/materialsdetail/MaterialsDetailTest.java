/*
 * Opens the first teaching article from the home list of a logged-in patient. It checks that the
 * detail screen binds four rows with the title, the body text, an image and a video, and that the
 * video starts playing when its play button is pressed.
 */
package com.tortezo.qykf.model.materialsdetail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MaterialsDetailTest {

    @Before
    public void backend() {
        AppRunner.useBackend();
    }

    @Test
    public void anArticleShowsItsTitleTextImageAndVideo() {
        Activity main = AppRunner.loggedInStart();
        AppRunner.waitUntil("the materials", () -> AppRunner.visibleTexts(main).contains("术后第一周注意事项"));
        ViewGroup list = main.findViewById(R.id.recyclerview);
        list.getChildAt(0).performClick();

        Activity detail = AppRunner.next();
        ViewGroup rows = detail.findViewById(R.id.recyclerview);
        // The detail rows arrive asynchronously; the last two of the four are the image row and
        // the video row checked below.
        AppRunner.waitUntil("the article", () -> rows.getChildCount() == 4);
        assertTrue(AppRunner.visibleTexts(detail).contains("术后第一周注意事项"));
        // The body text is expected with its leading spaces kept.
        assertTrue(AppRunner.visibleTexts(detail).contains("      每次训练后冰敷15分钟，减轻肿胀。"));
        assertTrue(rows.getChildAt(2).findViewById(R.id.ivMaterialDetailsImage).isShown());
        VideoView video = rows.getChildAt(3).findViewById(R.id.videoView);
        assertTrue(video.isShown());
        // Media info is set before the click, so the player prepares a 3000 ms source with no
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        rows.getChildAt(3).findViewById(R.id.ivMaterialDetailPlay).performClick();
        AppRunner.waitUntil("the video playing", video::isPlaying);
    }
}
