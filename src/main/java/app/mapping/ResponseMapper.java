/*
 * Converts raw network responses, CMS passenger-guide DTOs, time-zone timestamps, errors and plain
 * values into the wrapper types used downstream: Singles, LoadState, Outcome or a WorkManager
 * result. Each public constant fixes one index, and invoke switches on that index and casts the
 * input to the type its branch expects. The mappers hold no state beyond the index, so the shared
 * constants can be reused by any number of streams. Some branches report failure by emitting an
 * error Single, while others turn failures into ordinary values.
 */
package app.mapping;

import androidx.work.ListenableWorker;

import app.content.model.GuideItem;
import app.railway.model.LoadState;
import app.railway.model.Outcome;
import app.timetable.ErrorMessages;
import app.timetable.ErrorResponseConverter;
import by.syvetia.railwayclient.data.api.dto.CurrentTimeTimestampDTO;
import by.syvetia.railwayclient.data.api.dto.cms.ElementDTO;
import by.syvetia.railwayclient.data.api.dto.cms.FileDTO;
import by.syvetia.railwayclient.data.api.dto.cms.PassengerGuideDTO;
import by.syvetia.railwayclient.data.api.dto.cms.SectionDTO;
import counter.CountSource;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import io.reactivex.internal.functions.Functions;
import network.ResponseErrors;
import orders.DetailedNumberedOrder;
import payment.PaymentResult;
import okhttp3.ResponseBody;
import retrofit2.Response;
import io.reactivex.internal.operators.single.SingleError;
import io.reactivex.internal.operators.single.SingleJust;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;

/**
 * Shared mapping functions; each instance performs the mapping selected by its index.
 */
public final class ResponseMapper implements Function1 {
    /**
     * Each constant's index must match the case in invoke that handles its input type. Passing the
     * wrong input type fails with ClassCastException.
     */
    public static final ResponseMapper RESPONSE_TO_UNIT = new ResponseMapper(0);
    public static final ResponseMapper GUIDE_TO_ITEM = new ResponseMapper(1);
    public static final ResponseMapper UNIT_TO_SUCCESS = new ResponseMapper(2);
    public static final ResponseMapper TIMESTAMP_TO_TIME = new ResponseMapper(3);
    public static final ResponseMapper RESPONSE_TO_RECEIPT = new ResponseMapper(4);
    public static final ResponseMapper ERROR_TO_STATE = new ResponseMapper(5);
    public static final ResponseMapper NO_TRAIN_FOUND = new ResponseMapper(6);
    public static final ResponseMapper NOTIFICATIONS_TO_STACK = new ResponseMapper(7);
    public static final ResponseMapper COUNT_TO_SUCCESS = new ResponseMapper(8);
    public static final ResponseMapper ORDER_TO_SUCCESS = new ResponseMapper(9);
    public static final ResponseMapper TO_WORKER_SUCCESS = new ResponseMapper(10);
    public static final ResponseMapper COUNTRIES_TO_SUCCESS = new ResponseMapper(11);
    /**
     * Values 0 to 10 pick their own cases, and every other value, 11 included, takes the countries
     * branch.
     */
    public final int index;

    public ResponseMapper(int i) {
        this.index = i;
    }

    @Override // ki.Function1
    public final Object invoke(Object o) {
        // This status is shared by every branch that wraps a value in a successful LoadState.
        LoadState.Status success = LoadState.Status.SUCCESS;
        switch (this.index) {
            case 0: {
                Response response = (Response) o;
                Intrinsics.checkNotNullParameter(response, "response");
                Single result;
                // A 2xx response yields Unit and ignores its body. Otherwise ResponseErrors builds
                // the error Single from the error body.
                if (response.isSuccessful()) {
                    result = new SingleJust<>(Unit.INSTANCE);
                } else {
                    result = ResponseErrors.toErrorSingle(response.errorBody());
                }
                return result;
            }
            case 1: {
                PassengerGuideDTO guide = (PassengerGuideDTO) o;
                Intrinsics.checkNotNullParameter(guide, "guide");
                String error = guide.getError();
                Single result;
                // A non-blank error string turns into an error Single whose message is that
                // string. A null or whitespace-only error is treated as no error.
                if (error != null && !StringsKt.isBlank(error)) {
                    Throwable throwable = new Throwable(error);
                    result = new SingleError<>(Functions.justCallable(throwable));
                } else {
                    String type = guide.getType();
                    GuideItem item;
                    // The guide type string picks the GuideItem shape: "sections", "section",
                    // "elements" or "element". Any other type, null included, gives EmptyItem.
                    if (Intrinsics.areEqual(type, "sections")) {
                        List<SectionDTO> sections = guide.getSections();
                        List sectionItems = null;
                        if (sections != null) {
                            // only top-level sections are listed
                            ArrayList<SectionDTO> topSections = new ArrayList<>();
                            for (SectionDTO section : sections) {
                                Integer depthLevel = section.getDepthLevel();
                                // A null depth level is dropped as well. For example, depth levels
                                // [1, 2, 1, null] produce two Section items.
                                if (depthLevel != null && depthLevel.intValue() == 1) {
                                    topSections.add(section);
                                }
                            }
                            sectionItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(topSections, 10));
                            for (SectionDTO section : topSections) {
                                Intrinsics.checkNotNullParameter(section, "instance");
                                String name = section.getName();
                                String url = section.getUrl();
                                String text = section.getText();
                                Integer depthLevel = section.getDepthLevel();
                                String icon = section.getIcon();
                                // Null fields become empty strings or depth 0. Child sections and
                                // elements are left empty, so only one level is built.
                                sectionItems.add(new GuideItem.Section(
                                        name == null ? "" : name,
                                        url == null ? "" : url,
                                        text == null ? "" : text,
                                        depthLevel == null ? 0 : depthLevel.intValue(),
                                        icon == null ? "" : icon,
                                        EmptyList.INSTANCE,
                                        EmptyList.INSTANCE));
                            }
                        }
                        // A null sections list gives an empty Sections item, not an error.
                        item = new GuideItem.Sections(sectionItems == null ? EmptyList.INSTANCE : sectionItems);
                    } else if (Intrinsics.areEqual(type, "section")) {
                        SectionDTO section = guide.getSection();
                        String name;
                        // With no section object, every field below falls back to its default. An
                        // empty name, url and text and a depth of 0 still produce a Section item.
                        if (section == null || (name = section.getName()) == null) {
                            name = "";
                        }
                        SectionDTO section1 = guide.getSection();
                        String url;
                        if (section1 == null || (url = section1.getUrl()) == null) {
                            url = "";
                        }
                        SectionDTO section2 = guide.getSection();
                        String text;
                        if (section2 == null || (text = section2.getText()) == null) {
                            text = "";
                        }
                        SectionDTO section3 = guide.getSection();
                        int depth;
                        Integer depthLevel;
                        if (section3 != null && (depthLevel = section3.getDepthLevel()) != null) {
                            depth = depthLevel;
                        } else {
                            depth = 0;
                        }
                        SectionDTO section4 = guide.getSection();
                        // Unlike the other fields, a missing icon stays null here rather than
                        // becoming an empty string.
                        String icon = section4 == null ? null : section4.getIcon();
                        List<SectionDTO> sections = guide.getSections();
                        List subsectionItems;
                        if (sections == null) {
                            subsectionItems = null;
                        } else {
                            subsectionItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sections, 10));
                            // Subsections are mapped flat: each one gets empty child lists,
                            // whatever depth level it reports.
                            for (SectionDTO subsection : sections) {
                                Intrinsics.checkNotNullParameter(subsection, "instance");
                                String subName = subsection.getName();
                                String subUrl = subsection.getUrl();
                                String subText = subsection.getText();
                                Integer subDepthLevel = subsection.getDepthLevel();
                                String subIcon = subsection.getIcon();
                                subsectionItems.add(new GuideItem.Section(
                                        subName == null ? "" : subName,
                                        subUrl == null ? "" : subUrl,
                                        subText == null ? "" : subText,
                                        subDepthLevel == null ? 0 : subDepthLevel.intValue(),
                                        subIcon == null ? "" : subIcon,
                                        EmptyList.INSTANCE,
                                        EmptyList.INSTANCE));
                            }
                        }
                        List subsections = subsectionItems == null ? EmptyList.INSTANCE : subsectionItems;
                        List<ElementDTO> elements = guide.getElements();
                        List elementItems = null;
                        if (elements != null) {
                            elementItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(elements, 10));
                            for (ElementDTO element : elements) {
                                String elementName;
                                // A null entry inside the elements list still adds an Element with
                                // three empty strings, so the output keeps the same length as the
                                // input.
                                if (element == null || (elementName = element.getName()) == null) {
                                    elementName = "";
                                }
                                String elementUrl;
                                if (element == null || (elementUrl = element.getUrl()) == null) {
                                    elementUrl = "";
                                }
                                String detailText;
                                if (element == null || (detailText = element.getDetailText()) == null) {
                                    detailText = "";
                                }
                                elementItems.add(new GuideItem.Element(elementName, elementUrl, detailText));
                            }
                        }
                        List sectionElements = elementItems == null ? EmptyList.INSTANCE : elementItems;
                        item = new GuideItem.Section(name, url, text, depth, icon, subsections, sectionElements);
                    } else if (Intrinsics.areEqual(type, "elements")) {
                        // Mapped the same way as the elements of a single section, but wrapped in
                        // an Elements item.
                        List<ElementDTO> elements = guide.getElements();
                        List elementItems = null;
                        if (elements != null) {
                            elementItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(elements, 10));
                            for (ElementDTO element : elements) {
                                String name;
                                if (element == null || (name = element.getName()) == null) {
                                    name = "";
                                }
                                String url;
                                if (element == null || (url = element.getUrl()) == null) {
                                    url = "";
                                }
                                String detailText;
                                if (element == null || (detailText = element.getDetailText()) == null) {
                                    detailText = "";
                                }
                                elementItems.add(new GuideItem.Element(name, url, detailText));
                            }
                        }
                        item = new GuideItem.Elements(elementItems == null ? EmptyList.INSTANCE : elementItems);
                    } else if (Intrinsics.areEqual(type, "element")) {
                        // Only the first element is used, and any further entries are ignored.
                        List<ElementDTO> elements = guide.getElements();
                        ElementDTO first;
                        if (elements == null) {
                            first = null;
                        } else {
                            first = CollectionsKt.firstOrNull(elements);
                        }
                        String detailText;
                        if (first == null || (detailText = first.getDetailText()) == null) {
                            detailText = "";
                        }
                        List firstFiles = first == null ? null : first.getFiles();
                        // an element without text is shown as its list of files
                        if (StringsKt.isBlank(detailText) && firstFiles != null) {
                            Intrinsics.checkNotNullParameter(first, "instance");
                            List<FileDTO> files = first.getFiles();
                            List fileItems = null;
                            if (files != null) {
                                fileItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(files, 10));
                                for (FileDTO file : files) {
                                    Intrinsics.checkNotNullParameter(file, "instance");
                                    String name = file.getName();
                                    if (name == null) {
                                        name = "";
                                    }
                                    String src = file.getSrc();
                                    if (src == null) {
                                        src = "";
                                    }
                                    fileItems.add(new GuideItem.File(name, src));
                                }
                            }
                            item = new GuideItem.Elements(fileItems == null ? EmptyList.INSTANCE : fileItems);
                        } else {
                            // Reached when the text is present or files are null. An empty or null
                            // elements list ends up here too, giving an Element with three empty
                            // strings.
                            List<ElementDTO> elements1 = guide.getElements();
                            ElementDTO element = null;
                            if (elements1 != null) {
                                element = CollectionsKt.firstOrNull(elements1);
                            }
                            String name;
                            if (element == null || (name = element.getName()) == null) {
                                name = "";
                            }
                            String url;
                            if (element == null || (url = element.getUrl()) == null) {
                                url = "";
                            }
                            String elementText = "";
                            if (element != null) {
                                String elementDetailText = element.getDetailText();
                                if (elementDetailText != null) {
                                    elementText = elementDetailText;
                                }
                            }
                            item = new GuideItem.Element(name, url, elementText);
                        }
                    } else {
                        item = GuideItem.EmptyItem.INSTANCE;
                    }
                    result = new SingleJust<>(item);
                }
                return result;
            }
            case 2: {
                Intrinsics.checkNotNullParameter((Unit) o, "it");
                // Ignores the Unit apart from the null check and reports a successful LoadState
                // carrying Unit.
                return new LoadState<>(success, Unit.INSTANCE, null, 4);
            }
            case 3: {
                CurrentTimeTimestampDTO timezoneTimestamp = (CurrentTimeTimestampDTO) o;
                Intrinsics.checkNotNullParameter(timezoneTimestamp, "timezoneTimestamp");
                Single result;
                if (timezoneTimestamp.getStatus() == CurrentTimeTimestampDTO.TimeZoneApiResponseStatus.OK) {
                    // Emits the timestamp minus the GMT offset. For example, a timestamp of 1000
                    // with an offset of 300 gives 700. Any status other than OK becomes an error
                    // Single carrying the response message.
                    result = Single.just(timezoneTimestamp.getTimestamp() - timezoneTimestamp.getGmtOffset());
                } else {
                    Throwable throwable = new Throwable(timezoneTimestamp.getMessage());
                    result = new SingleError<>(Functions.justCallable(throwable));
                }
                return result;
            }
            case 4: {
                Response response = (Response) o;
                Intrinsics.checkNotNullParameter(response, "response");
                Single result;
                // A successful response yields a receipt built locally: an empty id, an amount of
                // zero, the currency code "BYN" and the current device time. The response body is
                // not read.
                if (response.isSuccessful()) {
                    BigDecimal amount = new BigDecimal("0");
                    Date date = new Date();
                    PaymentResult.Receipt receipt = new PaymentResult.Receipt("", amount, "BYN", date, null, false);
                    result = new SingleJust<>(receipt);
                } else {
                    ResponseBody errorBody = response.errorBody();
                    // Only the first converted error is described. An empty conversion result
                    // passes null to describe.
                    String message = ErrorMessages.INSTANCE.describe(
                            CollectionsKt.firstOrNull(ErrorResponseConverter.INSTANCE.convert(errorBody)));
                    Throwable throwable = new Throwable(message);
                    result = new SingleError<>(Functions.justCallable(throwable));
                }
                return result;
            }
            case 5: {
                Throwable cause = (Throwable) o;
                Intrinsics.checkNotNullParameter(cause, "cause");
                // The error is emitted as a value inside a successful Single, so subscribers get
                // an ERROR state instead of an error signal.
                LoadState state = new LoadState<>(LoadState.Status.ERROR, null, cause, null);
                return new SingleJust<>(state);
            }
            case 6:
                Intrinsics.checkNotNullParameter((Throwable) o, "it");
                // Every throwable maps to the same no-train-found message resource. The cause
                // itself is discarded.
                return new Outcome.Error<>(by.rw.client.R.string.no_train_found_error);
            case 7: {
                List userNotifications = (List) o;
                Intrinsics.checkNotNullParameter(userNotifications, "userNotifications");
                Stack stack = new Stack<>();
                // addAll keeps the list order, so the last notification in the list is at the top
                // of the stack. For [a, b, c], pop returns c first.
                stack.addAll(userNotifications);
                return new LoadState<>(success, stack, null, 4);
            }
            case 8: {
                CountSource.Count count = (CountSource.Count) o;
                Intrinsics.checkNotNullParameter(count, "count");
                return new LoadState<>(success, count, null, 4);
            }
            case 9: {
                DetailedNumberedOrder order = (DetailedNumberedOrder) o;
                Intrinsics.checkNotNullParameter(order, "order");
                return new LoadState<>(success, order, null, 4);
            }
            case 10:
                Intrinsics.checkNotNullParameter((Long) o, "it");
                // The Long value is only checked for null, and the worker always reports success.
                return new ListenableWorker.Result.Success();
            default: {
                List countries = (List) o;
                Intrinsics.checkNotNullParameter(countries, "countries");
                // Wraps the list unchanged in a Success, so an empty list is still a success.
                return new Outcome.Success<>(countries);
            }
        }
    }
}
