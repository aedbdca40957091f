// Stand-in for Play Billing's purchase-query timeout callback (Play Billing is not served). The
// stand-in client never connects, so no query is started and this never has anything to time out.
package process;

public final class ProcessTask implements Runnable {
    public ProcessTask(Object client, Object listener, int kind, boolean flag) {
    }

    @Override
    public void run() {
    }
}
