package unnamed;

public interface UsageReportApi {
    /**
     * The path is used exactly as written, and the result type is Void, so no response body value
     * is read.
     */
    @fqe("crowdsourcing-report/v2.1/navigation/usage/")
    y72<Void> postUsageReport(@fp1 StateSnapshot state);
}
