/*
 * Stand-in for DKVideoPlayer's player-exo module, whose ExoPlayer 2.18.1 is not served (the
 * served module doesn't link without it). The factory hands playback to the served
 * dkplayer-java's AndroidMediaPlayer, Android's own MediaPlayer.
 */
package xyz.doikki.videoplayer.exo;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class ExoMediaPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
