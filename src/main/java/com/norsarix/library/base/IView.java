/*
 * Callbacks a presenter makes on its screen: showing and hiding progress, and reporting a server
 * error with its request code, or a connection, JSON parsing or network failure.
 */
package com.norsarix.library.base;

/**
 * What a presenter asks of its screen: the loading indicator and the error messages.
 */
public interface IView {
    void showProLoading();

    void dimissProLoading();

    void showErrorMessage(int requestCode, String code, String message);

    void showConnenctError();

    void showJsonParseError();

    void showNetError();
}
