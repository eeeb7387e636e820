// Stand-in for the Hansel SDK's prompt host (see io.evdezo.nudge.NudgeBottomSheet): what shows a nudge's
// prompt in a bottom sheet and owns that nudge.
package io.evdezo.nudge;

public interface PromptHost extends NudgeBottomSheet.Owner {
    Nudge getNudge();
}
