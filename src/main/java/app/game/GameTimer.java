/*
 * Drives the game clock with CountDownTimer: each tick passes the remaining milliseconds to the
 * activity and redraws its timer view; when time runs out it clears the static running flag and
 * refreshes the game.
 */
package app.game;

import android.os.CountDownTimer;

import com.tordevel.fish_fishi_game.MainGameActivity;

public class GameTimer extends CountDownTimer
{
    public final MainGameActivity activity;

    public GameTimer(MainGameActivity main, long duration, long interval)
    {
        super(duration, interval);
        activity = main;
    }

    @Override
    public void onFinish()
    {
        MainGameActivity.timerRunning = false;
        MainGameActivity.refreshGame(activity);
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        MainGameActivity.setRemainingTime(activity, millisUntilFinished);
        MainGameActivity.updateTimerView(activity);
    }
}
