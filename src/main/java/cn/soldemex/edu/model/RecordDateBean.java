/*
 * Holds one payment record with six string fields: contract order status, payment amount, pay
 * date, pay channel, payment order id and description. It has no parse method of its own; Gson
 * builds its instances from each element of RecordBean's data list. The amount and date are stored
 * as raw text, so any arithmetic or date handling must parse them first.
 */
package cn.soldemex.edu.model;

public class RecordDateBean {

    public String contractOrderStatus;
    public String paymentAmount;
    public String payDate;
    public String payChannel;
    public String paymentOrderId;
    public String description;

    public String getContractOrderStatus() {
        return contractOrderStatus;
    }

    public void setContractOrderStatus(String contractOrderStatus) {
        this.contractOrderStatus = contractOrderStatus;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
