/*
 * Plain holder of four strings: a send target, a result code, resultMas and an order id.
 */
package loyal.pet2.ane.unilt;

public class RequestData {
    public String sendTarget;
    public String resultCode;
    public String resultMas;
    public String orderId;

}
