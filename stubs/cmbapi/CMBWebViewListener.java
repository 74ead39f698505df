/*
 * Stand-in for the bank's pay SDK (a billing service, not served): events of its pay web view.
 */
package cmbapi;

public interface CMBWebViewListener {
    void onClosed(int respCode, String respMsg);

    void onTitleChanged(String title);
}
