/*
 * Sends a conditional user property to a measurement service when run, or drops it with an error
 * log if no service interface is available.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class SendConditionalPropertyTask implements Runnable {
    public final ConditionalFilter conditionalFilter;
    public final boolean omitProperty;
    public final ConditionalUserProperty property;
    public final MeasurementService service;

    public SendConditionalPropertyTask(MeasurementService service, boolean ignoredFlag, ConditionalFilter conditionalFilter, boolean omitProperty, ConditionalUserProperty property, ConditionalUserProperty ignoredProperty) {
        this.conditionalFilter = conditionalFilter;
        this.omitProperty = omitProperty;
        this.property = property;
        this.service = service;
    }

    /**
     * A missing interface ends the run after logging, and onServiceCallMade is then not called.
     * Otherwise a null filter makes checkNotNull throw NullPointerException, and omitProperty
     * sends null in place of the property.
     */
    @Override // java.lang.Runnable
    public final void run() {
        MeasurementService service = this.service;
        MeasurementServiceInterface serviceInterface = MeasurementService.getService(service);
        if (serviceInterface == null) {
            service.context.getLogger().error().log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        ConditionalFilter conditionalFilter = this.conditionalFilter;
        Preconditions.checkNotNull(conditionalFilter);
        service.sendData(serviceInterface, this.omitProperty ? null : this.property, conditionalFilter);
        MeasurementService.onServiceCallMade(service);
    }
}
