/*
 * A TemplateSource that also accepts input data of another type.
 */
package unnamed;

public interface DataSink<InputData, OutputData> extends TemplateSource<OutputData> {
  void accept(InputData data);
}
