package event;

/**
 * A payment's end, posted over EventBus: channel 1 WeChat Pay, 2 Alipay; status 1 means paid.
 */
public class PayEvent {

    public final int channel;
    public final int status;

    public PayEvent(int channel, int status) {
        this.channel = channel;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
