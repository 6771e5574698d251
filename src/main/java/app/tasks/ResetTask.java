package app.tasks;

// Clears the client's busy flag and runs its processing again.
public class ResetTask implements Runnable {
    public final AmplitudeClient controller;
    public ResetTask(AmplitudeClient controller) { this.controller = controller; }

    @Override
    public void run() {
        // Busy is cleared first, so process(false) starts with it false.
        controller.busy.set(false);
        controller.process(false);
    }
}
