/*
 * Reply of the token endpoint, filled by Gson matching JSON names.
 */
package com.ralvilix.behbood;

public class mainResualt {
    public String Message;
    public int MessageType;
}
