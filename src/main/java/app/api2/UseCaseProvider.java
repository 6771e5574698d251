/*
 * Wraps the value of its one provider in a new object per get call, with kind choosing how that
 * value is cast. Kind 0 casts it to a ValidationContext for a ChildTicketValidator, kind 1 to a
 * TicketRepository for a SourceHolder, and any other kind to a BasketRepository for a
 * BasketHolder. A provider value of another type makes get throw ClassCastException.
 */
package app.api2;

import app.callbacks.BasketHolder;
import app.mapping.BasketRepository;
import app.mapping.PaymentRepository;
import app.booking.ChildTicketValidator;
import app.sorting.SourceHolder;
import di.ServiceModule;
import javax.inject.Provider;

public final class UseCaseProvider implements Provider {
    public final int kind;

    public final ServiceModule module;

    public final Provider firstProvider;

    public UseCaseProvider(ServiceModule module, Provider firstProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.firstProvider = firstProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new ChildTicketValidator((app.booking.ValidationContext) firstProvider.get());

            case 1:
                return new SourceHolder((app.mapping.TicketRepository) firstProvider.get());

            default:
                return new BasketHolder((BasketRepository) firstProvider.get());

        }
    }
}
