/*
 * A text view that reveals text one character at a time, posting typeRunnable on its Handler every
 * delay milliseconds while typing is true. Each tick shows the typed prefix followed by an
 * underscore and notifies the listener. After the last tick it stops the music player if withMusic
 * is set, reports the end, clears typing and posts an a_2 task after one more delay.
 */
package tech.zenreren.life.ui.typewriter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.a_2;

import h7.TypeWriterListener;

public class TypeWriterView extends AppCompatTextView {
    public String text;
    public TypeWriterListener listener;
    public int position;
    public long delay = 100L;

    public boolean withMusic = true;
    public MediaPlayer mediaPlayer;

    public boolean typing = false;
    public int state = 0;

    public String subtitle;

    public Handler handler = new Handler();
    public Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {
            if (typing) {

                // print _
                setText(text.subSequence(0, position++) + "_");

                if(listener != null) listener.onCharacterTyped();

                // For "abc" starting at position 0, the ticks show "_", "a_", "ab_" and "abc_", so
                // three characters take four ticks.
                if(position <= text.length()) {
                    handler.postDelayed(typeRunnable, delay);
                } else{
                    // withMusic defaults to true, so mediaPlayer must be set before typing ends.
                    if(withMusic) mediaPlayer.stop();
                    if(listener != null) listener.onTypingEnd();

                    typing = false;
                    restartTask = new a_2(TypeWriterView.this,4);
                    handler.postDelayed(restartTask,delay);
                }
            }
        }
    };
    public a_2 restartTask;


    public TypeWriterView(Context context) {
        super(context);
    }

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 单个字符的播放延时
    public void setDelay(int delay) {
        // A value outside 20 to 300 ms is ignored and the previous delay stays.
        if(delay >= 20 && delay <= 300) this.delay = delay;
    }

    // set typeWriterListener
    public void setTypeWriterListener(TypeWriterListener listener){
        this.listener = listener;

    }

    // set typewriter with music
    public void setWithMusic(boolean withMusic) {
        this.withMusic = withMusic;
    }

}
