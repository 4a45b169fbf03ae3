package atg.reporting.dataset;

/** The dataset a logging chain is fed from; handed down the chain as is. */
public interface Dataset {
}
