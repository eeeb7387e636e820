// Stand-in for the Freshchat Android SDK's event, as broadcast on Freshchat.FRESHCHAT_EVENTS (see Freshchat.java).
package com.freshchat.consumer.sdk;

import java.util.Map;

public class Event {
    private final EventName eventName;
    private final Map<Property, Object> properties;

    Event(EventName eventName, Map<Property, Object> properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    public EventName getEventName() { return eventName; }
    public Map<Property, Object> getProperties() { return properties; }

    public enum Property {
        FCPropertyChannelName,
        FCPropertyChannelID,
        FCPropertyConversationID,
        FCPropertyInputTags
    }

    /**
     * Only four names here, where the Freshchat SDK defines many more, such as FAQ events; byName
     * turns any other into FCEventCustom.
     */
    public enum EventName {
        FCEventCsatOpen("FCEventCsatOpen"),
        FCEventCsatSubmit("FCEventCsatSubmit"),
        FCEventMessageSent("FCEventMessageSent"),
        FCEventCustom("FCEventCustom");

        private final String name;

        EventName(String name) {
            this.name = name;
        }

        public String getName() { return name; }

        static EventName byName(String name) {
            for (EventName eventName : values()) {
                if (eventName.name.equalsIgnoreCase(name)) {
                    return eventName;
                }
            }
            return FCEventCustom;
        }
    }
}
