/*
 * Gets LoginPresenterImpl's countdown: seconds left on each tick, then one end call.
 */
package app.login;

public interface CountdownListener {
    // 剩余秒数
    void onCountdownTick(int secondsLeft);

    void onCountdownEnd();
}
