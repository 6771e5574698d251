package app.ui.slider;

/** Formats the label a slider thumb shows for its value (SliderThumbView.formatter). */
public interface LabelFormatter {
    String format(String value);
}
