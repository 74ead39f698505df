/*
 * Stand-in for the bank's pay SDK (a billing service, not served): the answer to a pay request.
 * The stand-in only ever answers NOT_PAID.
 */
package cmbapi;

public class CMBResponse {
    public static final int NOT_PAID = -1;

    public int respCode;
    public String respMsg;

    public CMBResponse(int respCode, String respMsg) {
        this.respCode = respCode;
        this.respMsg = respMsg;
    }
}
