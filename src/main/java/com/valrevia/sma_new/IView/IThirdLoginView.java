/*
 * Callbacks for third-party sign-in: onAuth first, then onLoginOK or onLoginError, then
 * onLoginComplete.
 */
package com.valrevia.sma_new.IView;

public interface IThirdLoginView {
    void onLoginOK();

    void onLoginError(String reason);

    void onLoginComplete();

    void onAuth(boolean success);
}
