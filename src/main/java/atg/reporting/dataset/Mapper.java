package atg.reporting.dataset;

/** Maps a dataset's source data to data items; handed down the chain as is. */
public interface Mapper {
}
