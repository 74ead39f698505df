/*
 * Stand-in for the bank's pay SDK (a billing service, not served): receives the pay answer.
 */
package cmbapi;

public interface CMBEventHandler {
    void onResp(CMBResponse resp);
}
