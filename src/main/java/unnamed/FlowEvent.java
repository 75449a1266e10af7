package unnamed;

import java.util.List;
import java.util.Map;

/**
 * One finished flow as sent to the server (PlayerApi): screen and trigger ids, timing, location,
 * the visited page and action ids and the extra parameters. FlowSession.build makes it.
 */
public class FlowEvent {
    public Integer screen;
    public Integer trigger;
    public long startTime;
    public long endTime;
    public long stopTime;
    public Coordinate4326 location;
    public List<Integer> pageSteps;
    public List<Integer> actions;
    public Map<String, String> params;

    /**
     * Sets each field in turn; build() hands out the event.
     */
    public static class FlowEventBuilder {
        private final FlowEvent event = new FlowEvent();

        public FlowEventBuilder screen(Integer screen) {
            event.screen = screen;
            return this;
        }

        public FlowEventBuilder trigger(Integer trigger) {
            event.trigger = trigger;
            return this;
        }

        public FlowEventBuilder startTime(long startTime) {
            event.startTime = startTime;
            return this;
        }

        public FlowEventBuilder endTime(long endTime) {
            event.endTime = endTime;
            return this;
        }

        public FlowEventBuilder stopTime(long stopTime) {
            event.stopTime = stopTime;
            return this;
        }

        public FlowEventBuilder location(Coordinate4326 location) {
            event.location = location;
            return this;
        }

        public FlowEventBuilder pageSteps(List<Integer> pageSteps) {
            event.pageSteps = pageSteps;
            return this;
        }

        public FlowEventBuilder actions(List<Integer> actions) {
            event.actions = actions;
            return this;
        }

        public FlowEventBuilder params(Map<String, String> params) {
            event.params = params;
            return this;
        }

        public FlowEvent build() {
            return event;
        }
    }
}
