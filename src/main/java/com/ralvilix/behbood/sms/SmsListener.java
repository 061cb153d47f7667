/*
 * Callback contract through which the text of a received SMS is passed on.
 */
package com.ralvilix.behbood.sms;

public interface SmsListener {
    public void messageReceived(String messageText);
}
