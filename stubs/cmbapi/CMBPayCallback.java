/*
 * Stand-in for the bank's pay SDK (a billing service, not served): told when a request can't be sent.
 */
package cmbapi;

public interface CMBPayCallback {
    void onError(String message);
}
