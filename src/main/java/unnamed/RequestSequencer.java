/*
 * Keeps three independent pieces of state: a one-shot first-call flag, the smallest sequence
 * number accepted so far, and a stored position.
 */
package unnamed;

public class RequestSequencer {
    /**
     * Starts at Integer.MAX_VALUE so that any first sequence is accepted. For example, after
     * accepting 5, a 7 is rejected while another 5 or a 3 is accepted.
     */
    private int latestSequence = Integer.MAX_VALUE;
    private boolean firstCall = true;
    private int position;


    /*
    第一次调用时返回 true，后续调用都返回 false。
     */
    public boolean consumeFirstCall() {
        if (firstCall) {
            firstCall = false;
            return true;
        }
        return false;
    }


    /*
    尝试接收一个序号：不大于上次接收的序号时接收并记录，否则忽略。
     */
    public boolean acceptSequence(int sequence) {
        if (latestSequence < sequence) return false;
        latestSequence = sequence;
        return true;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
