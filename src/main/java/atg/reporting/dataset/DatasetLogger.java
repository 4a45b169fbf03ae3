package atg.reporting.dataset;

/**
 * A link of a dataset logging chain: it tells whether it is configured well enough to
 * work, takes the dataset and mapper of its source, and is activated before items come.
 */
public interface DatasetLogger {
  boolean isValid();

  void configureDatasetMapperInfo(Dataset pDataset, Mapper pMapper);

  void activate();
}
