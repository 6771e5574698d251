/*
 * Produces document helpers for ids 0 and 1 and, for any other id, a phone formatter built as a
 * chain of five nested formatters; every call builds new objects and reads no other provider.
 */
package app.api2;

import app.documents.DocumentTypeMapper;
import app.documents.IsDocumentRequiredUseCase;
import app.phone.GroupingPhoneFormatter;
import app.phone.IdentityPhoneFormatter;
import app.phone.Phone375Formatter;
import app.phone.PhoneTruncator;
import app.phone.PlusPhoneFormatter;
import di.ServiceModule;

import java.util.Objects;

public final class MessagesProvider implements javax.inject.Provider {
    public final int switchId;
    public final ServiceModule module;

    public MessagesProvider(ServiceModule serviceModule, int i) {
        this.switchId = i;
        this.module = serviceModule;
    }

    @Override // gj.a_2
    public Object get() {
        switch (this.switchId) {
            case 0:
                ServiceModule module = this.module;
                Objects.requireNonNull(module);
                return new DocumentTypeMapper();
            case 1:
                ServiceModule module2 = this.module;
                Objects.requireNonNull(module2);
                return new IsDocumentRequiredUseCase();
            default:
                ServiceModule module3 = this.module;
                Objects.requireNonNull(module3);
                // The whole chain is rebuilt on each call, with PlusPhoneFormatter outermost, then
                // Phone375Formatter, PhoneTruncator and GroupingPhoneFormatter, and
                // IdentityPhoneFormatter innermost, so callers never share formatter instances.
                return new PlusPhoneFormatter(new Phone375Formatter(new PhoneTruncator(new GroupingPhoneFormatter(new IdentityPhoneFormatter()))));
        }
    }
}
