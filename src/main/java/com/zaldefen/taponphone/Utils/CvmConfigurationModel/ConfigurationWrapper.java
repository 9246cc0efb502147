/*
 * Finds the currency configuration for a kernel name in a list of per-kernel configurations,
 * remembering the last matched kernel so repeated lookups for it skip the scan. setValues passes
 * each currency entry's fields back through its own setters so that their normalising formatting
 * is applied to values loaded straight into the public fields.
 */
package com.zaldefen.taponphone.Utils.CvmConfigurationModel;

import java.util.List;

public class ConfigurationWrapper {
    public List<KernelConfiguration> CVMconfigurationByKernel;
    /**
     * Holds the last matched kernel. It is not reset when the list is replaced, so a cached kernel
     * is returned even if it is no longer in the list.
     */
    public KernelConfiguration cvmConfigurationByKernelCache = null;

    /**
     * Returns null when the list is null or no kernel name matches. Example: asking for kernel "A"
     * twice scans the list once and serves the second call from the cache.
     */
    public CurrencyConfiguration getKernelConfiguration(String kernel, String currencyCode) {
        if (CVMconfigurationByKernel != null) {
            if (cvmConfigurationByKernelCache != null && cvmConfigurationByKernelCache.kernel.equals(kernel)) {
                return cvmConfigurationByKernelCache.getCurrencyConfiguration(currencyCode);
            }
            for (KernelConfiguration kernelConfiguration : CVMconfigurationByKernel) {
                // With duplicate kernel names, the first entry in list order wins and is cached.
                if (kernelConfiguration.kernel.equals(kernel)) {
                    cvmConfigurationByKernelCache = kernelConfiguration;
                    return kernelConfiguration.getCurrencyConfiguration(currencyCode);
                }
            }
        }
        return null;
    }

    public void setValues() {
        if (CVMconfigurationByKernel != null) {
            for (KernelConfiguration kernelConfiguration : CVMconfigurationByKernel) {
                List<CurrencyConfiguration> currencyConfigurationList = kernelConfiguration.currencyConfigurationsLimitList;
                // A kernel whose currency list is null makes this loop throw NullPointerException.
                for (CurrencyConfiguration currencyConfiguration : currencyConfigurationList) {
                    // Each getter-then-setter pair reformats the field in place, such as padding
                    // with '0' where the format leaves spaces.
                    currencyConfiguration.setCurrency(currencyConfiguration.getCurrency());
                    currencyConfiguration.setCvmLimit(currencyConfiguration.getCvmLimit());
                    currencyConfiguration.setTransactionLimit(currencyConfiguration.getTransactionLimit());
                }
            }
        }
    }
}
