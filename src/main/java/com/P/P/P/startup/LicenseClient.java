package com.P.P.P.startup;

import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.SmartList;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.Action;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ObtainFreeLicenseResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.app.platform.license.AppState;
import com.app.platform.license.ErrorResponseException;
import com.app.licensing.client.LicenseException;
import com.app.platform.license.LicenseSettings;
import com.product.plugin.core.MessageFormatter;
import com.app.platform.license.Node;
import com.P.P.P.swingui.ConfigEntry;
import com.app.util.common.HashUtil;
import com.app.common.model.AssetItem;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LicenseClient {
  private final @NotNull AppState context;
  private final @NotNull String clientId;
  private final int clientVersion;
  private final long seed;
  private final @NotNull Date startDate;
  private final @NotNull Date endDate;

  public LicenseClient(@NotNull AppState context, @NotNull Node node) {
    this(context, node.getProduct().getCode(), node.getVersion(), node.getStartDate(), node.getEndDate());
  }

  public LicenseClient(@NotNull AppState context,
                       @NotNull String clientId,
                       int clientVersion,
                       @NotNull Date startDate,
                       @NotNull Date endDate) {
    this.context = context;
    this.clientId = clientId;
    this.clientVersion = clientVersion;
    this.seed = HashUtil.hash(0x57eb6206ea78L ^ 0x331d3d9d72a8L, startDate);
    this.startDate = startDate;
    this.endDate = endDate;
  }

  public @NotNull LicenseResponse obtainLicense(@NotNull CacheRequest request) throws LicenseException {
    return obtainLicenseFor(request.getConfig(), request.getLoadMode(), request.getLicenseIds());
  }

  @NotNull
  public LicenseResponse obtainLicenseFor(@NotNull ConfigEntry config,
                                          @NotNull LoadMode loadMode,
                                          @NotNull List<String> licenseIds) throws LicenseException {
    String configName = config.getName();
    if (configName == null) {
      throw createException(null);
    }
    return requestLicense(config.getAlias(), configName, loadMode, licenseIds);
  }

  public @NotNull LicenseResponse requestLicense(@Nullable String alias,
                                                 @NotNull String configName,
                                                 @NotNull LoadMode loadMode,
                                                 @NotNull List<String> licenseIds) throws LicenseException {
    long key = 2520982748660L;
    try {
      LicenseWarmup.prepare();

      return switch (loadMode) {
        case FETCH -> requestLicenseWithAssets(alias, configName, licenseIds);
        case EVALUATION -> requestEvaluationLicense(alias, configName, licenseIds);
        case PAID -> requestPaidLicense(alias, configName);
      };
    }
    catch (LicenseException e) {
      throw e;
    }
    catch (Throwable e) {
      LicenseException ex = LicenseException.wrap(key ^ 0x4ccdbb5c4335L, e);
      String details = ex.getDetails();
      String detailsOrEmpty = details != null ? details : "";
      String name = e.getClass().getName();
      LOG.info(decodeString(-163051080 + -(char) -31655, 163051080 + 13684, (int) key) + detailsOrEmpty
               + decodeString(-163051080 + -(char) -31654, -163051080 - 27960, (int) key) + name + "");
      throw ex;
    }
  }

  private @NotNull LicenseResponse requestPaidLicense(@Nullable String alias, @NotNull String configName)
    throws LicenseException, IOException, com.jetbrains.w.P.n {
    return buildLicenseResult(alias, configName, requestLicenseData(configName), ObtainLicenseResponse::getAssets);
  }

  private @NotNull LicenseResponse requestLicenseWithAssets(@Nullable String alias,
                                                            @NotNull String configName,
                                                            @NotNull List<String> licenseIds)
    throws LicenseException, IOException, com.jetbrains.w.P.n {
    return buildLicenseResult(alias, configName, requestTrial(configName, licenseIds), response -> {
      try {
        long key = 88236487121584L;
        Object[] args = ReflectionHelper.noArgs();
        Method assetMethod = ReflectionHelper.method(-7281708483943371224L, key);
        EncodedAsset asset;
        try {
          asset = (EncodedAsset) assetMethod.invoke(response, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (asset == null) {
          Object[] noAssetArgs = ReflectionHelper.noArgs();
          Method noAssetMethod = ReflectionHelper.method(-7281955088407197691L, key);
          try {
            return (List<EncodedAsset>) noAssetMethod.invoke(null, noAssetArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] listArgs = ReflectionHelper.args(asset);
        Method listMethod = ReflectionHelper.method(-7281887675960297207L, key);
        try {
          return (List<EncodedAsset>) listMethod.invoke(null, listArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (Throwable t) {
        throw rethrow(t);
      }
    });
  }

  private @NotNull LicenseResponse requestEvaluationLicense(@Nullable String alias,
                                                            @NotNull String configName,
                                                            @NotNull List<String> licenseIds)
    throws LicenseException, IOException, com.jetbrains.w.P.n {
    return buildLicenseResult(alias, configName, requestFreeLicense(configName, licenseIds), response -> {
      try {
        long key = 642532032109L;
        Object[] args = ReflectionHelper.noArgs();
        Method assetMethod = ReflectionHelper.method(-4742511118206790853L, key);
        EncodedAsset asset;
        try {
          asset = (EncodedAsset) assetMethod.invoke(response, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (asset == null) {
          Object[] noAssetArgs = ReflectionHelper.noArgs();
          Method noAssetMethod = ReflectionHelper.method(-4743384730849235752L, key);
          try {
            return (List<EncodedAsset>) noAssetMethod.invoke(null, noAssetArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] listArgs = ReflectionHelper.args(asset);
        Method listMethod = ReflectionHelper.method(-4743177263245468204L, key);
        try {
          return (List<EncodedAsset>) listMethod.invoke(null, listArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (Throwable t) {
        throw rethrow(t);
      }
    });
  }

  private @NotNull <T extends AbstractResponse> LicenseResponse buildLicenseResult(@Nullable String alias,
                                                                                   @NotNull String configName,
                                                                                   @NotNull T response,
                                                                                   @NotNull Function<? super T, ? extends Collection<EncodedAsset>> assetsExtractor) throws LicenseException {
    try {
      long key = 108392433521122L;
      checkResponse(response, MessageFormatter.format(decodeString(343927680 - (char) -32203, 343927680 - (char) -18322, (int) key), clientId), alias);
      Collection<EncodedAsset> assets = assetsExtractor.apply(response);
      List<CacheEntry> licenses = toLicenseList(alias, configName, assets);
      Object[] args = ReflectionHelper.noArgs();
      Method agreementMethod = ReflectionHelper.method(1270836613549873505L, key);
      long agreementTS;
      try {
        agreementTS = (Long) agreementMethod.invoke(response, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] tsArgs = ReflectionHelper.noArgs();
      Method tsMethod = ReflectionHelper.method(1270766062450066863L, key);
      long ts;
      try {
        ts = (Long) tsMethod.invoke(response, tsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new LicenseResponse(licenses, agreementTS, ts);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private @NotNull List<@NotNull CacheEntry> toLicenseList(@Nullable String alias,
                                                            @NotNull String configName,
                                                            @NotNull Collection<? extends EncodedAsset> assets) {
    try {
      long key = 132917238140402L;
      if (assets.isEmpty()) {
        Object[] args = ReflectionHelper.noArgs();
        Method emptyMethod = ReflectionHelper.method(-8236128454758686905L, key);
        try {
          return (List<CacheEntry>) emptyMethod.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      List<CacheEntry> result = new SmartList<>();
      for (Iterator<? extends EncodedAsset> it = assets.iterator(); it.hasNext(); ) {
        EncodedAsset asset = it.next();
        CacheEntry license = toLicense(alias, configName, asset);
        if (license != null) {
          result.add(license);
        }
      }
      return result;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private @Nullable CacheEntry toLicense(@Nullable String alias,
                                          @NotNull String configName,
                                          @NotNull EncodedAsset asset) {
    long key = 88377866165128L;
    try {
      CacheEntry license = LicenseClient.createLicense(alias, configName, clientId, startDate, endDate, asset);
      if (!license.isExpired()) {
        return license;
      }
    }
    catch (LicenseException e) {
      StringBuilder sb = new StringBuilder(String.valueOf(e.getMessage()));
      String details = e.getDetails();
      if (details != null) {
        sb.append(decodeString(324136110 - 2446, 324136110 - 15537, (int) key)).append(details);
      }
      LOG.info(sb.toString());
    }
    catch (Throwable e) {
      LOG.info(e.getMessage());
    }

    return null;
  }

  static @NotNull CacheEntry createLicense(@Nullable String alias, @NotNull String configName, @NotNull String clientId, @NotNull Date startDate, @NotNull Date endDate, @NotNull EncodedAsset asset) throws LicenseException, com.jetbrains.w.P.B {
    try {
      long key = 126460878019684L;
      Object[] args = ReflectionHelper.noArgs();
      Method licenseMethod = ReflectionHelper.method(6638812087298084025L, key);
      License license;
      try {
        license = (License) licenseMethod.invoke(asset, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] idArgs = ReflectionHelper.noArgs();
      Method idMethod = ReflectionHelper.method(6638785650473630028L, key);
      String licenseId;
      try {
        licenseId = (String) idMethod.invoke(license, idArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (licenseId != null) {
        return new LicensedAssetRecord(configName, alias, clientId, startDate, endDate, asset, license);
      }
      Object[] dateArgs = ReflectionHelper.noArgs();
      Method dateMethod = ReflectionHelper.method(6638943230858328407L, key);
      Date validUntil;
      try {
        validUntil = (Date) dateMethod.invoke(license, dateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (validUntil == null) {
        return new PerpetualAssetRecord(configName, alias, asset, license);
      }
      return new ExpiringAssetRecord(configName, alias, asset, license);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private @NotNull ObtainLicenseResponse requestLicenseData(@NotNull String configName) throws IOException, com.jetbrains.w.P.n {
    try {
      long key = 48149363577679L;
      long packed = key ^ 0x5ea4adae2592L;
      int high = (int) (packed >>> 48);
      int middle = (int) (packed << 16 >>> 32);
      int low = (int) (packed << 48 >>> 48);
      long signKey = key ^ 0x2047e048a07bL;
      long checkKey = key ^ 0x35242eeb10cfL;
      Object[] args = ReflectionHelper.args(configName, clientId, clientVersion, (char) high, null, middle, seed, low);
      Method requestMethod = ReflectionHelper.method(5984111303587495260L, key);
      ObtainLicenseResponse response;
      try {
        response = (ObtainLicenseResponse) requestMethod.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] idArgs = ReflectionHelper.noArgs();
      Method idMethod = ReflectionHelper.method(5983972679712563404L, key);
      String id;
      try {
        id = (String) idMethod.invoke(response, idArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] signArgs = ReflectionHelper.args(response, signKey);
      Method signMethod = ReflectionHelper.method(5984060865616417569L, key);
      String signed;
      try {
        signed = (String) signMethod.invoke(null, signArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String idOrEmpty = id == null ? "" : id;
      Object[] checkArgs = ReflectionHelper.args(signed, checkKey, idOrEmpty, new com.jetbrains.w.P.g[]{com.jetbrains.w.P.g.M_2});
      Method checkMethod = ReflectionHelper.method(5983906605171673513L, key);
      try {
        checkMethod.invoke(null, checkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return response;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private @NotNull ObtainTrialResponse requestTrial(@NotNull String configName, @NotNull List<String> licenseIds) throws IOException, com.jetbrains.w.P.n {
    try {
      long key = 34999370998655L;
      long requestKey = key ^ 0x46bb4c267838L;
      long signKey = key ^ 0x1459a8ed904bL;
      long checkKey = key ^ 0x13a664e20ffL;
      AssetItem licenseInfo = context.getSettings().getAsset();
      String name = extractValue(licenseInfo);
      Object[] args = ReflectionHelper.args(configName, clientId, clientVersion, requestKey, null, seed, licenseIds, name);
      Method requestMethod = ReflectionHelper.method(7150069757471450394L, key);
      ObtainTrialResponse response;
      try {
        response = (ObtainTrialResponse) requestMethod.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] idArgs = ReflectionHelper.noArgs();
      Method idMethod = ReflectionHelper.method(7150418152500613372L, key);
      String id;
      try {
        id = (String) idMethod.invoke(response, idArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] signArgs = ReflectionHelper.args(response, signKey);
      Method signMethod = ReflectionHelper.method(7150471257396814609L, key);
      String signed;
      try {
        signed = (String) signMethod.invoke(null, signArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String idOrEmpty = id == null ? "" : id;
      Object[] checkArgs = ReflectionHelper.args(signed, checkKey, idOrEmpty, new com.jetbrains.w.P.g[]{com.jetbrains.w.P.g.M_2});
      Method checkMethod = ReflectionHelper.method(7150360803474553241L, key);
      try {
        checkMethod.invoke(null, checkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return response;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private @NotNull ObtainFreeLicenseResponse requestFreeLicense(@NotNull String configName, @NotNull List<String> licenseIds) throws IOException, com.jetbrains.w.P.n {
    try {
      long key = 44184262893387L;
      long requestKey = key ^ 0x47b44ae32bdL;
      long signKey = key ^ 0x23a236b5ac7fL;
      long checkKey = key ^ 0x36c1f8161ccbL;
      Object[] args = ReflectionHelper.args(configName, clientId, requestKey, clientVersion, null, seed, licenseIds);
      Method requestMethod = ReflectionHelper.method(6849485820769002623L, key);
      ObtainFreeLicenseResponse response;
      try {
        response = (ObtainFreeLicenseResponse) requestMethod.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] idArgs = ReflectionHelper.noArgs();
      Method idMethod = ReflectionHelper.method(6849786566996782280L, key);
      String id;
      try {
        id = (String) idMethod.invoke(response, idArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] signArgs = ReflectionHelper.args(response, signKey);
      Method signMethod = ReflectionHelper.method(6849874165246140197L, key);
      String signed;
      try {
        signed = (String) signMethod.invoke(null, signArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String idOrEmpty = id == null ? "" : id;
      Object[] checkArgs = ReflectionHelper.args(signed, checkKey, idOrEmpty, new com.jetbrains.w.P.g[]{com.jetbrains.w.P.g.M_2});
      Method checkMethod = ReflectionHelper.method(6849720769633715629L, key);
      try {
        checkMethod.invoke(null, checkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return response;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public @Nullable EndUserAgreement.Document getAgreementDocument(@NotNull ConfigEntry config,
                                                                  @NotNull String configName,
                                                                  @NotNull Version version) throws LicenseException {
    long key = 37724609019176L;
    String token = config.getName();
    if (token == null) {
      throw createException(null);
    }
    try {
      return fetchAgreement(config, configName, version);
    }
    catch (LicenseException ex) {
      throw ex;
    }
    catch (Throwable e) {
      LicenseException ex = LicenseException.wrap(key ^ 0x6cc83cf0c3e9L, e);
      String details = ex.getDetails();
      String detailsOrEmpty = details != null ? details : "";
      String name = e.getClass().getName();
      LOG.info(decodeString(1911262740 - (char) -30579, 1911262740 - 13764, (int) key) + detailsOrEmpty
               + decodeString(1911262740 - (char) -30578, -1911262740 - -9586, (int) key) + name + "");
      throw ex;
    }
  }

  private @Nullable EndUserAgreement.Document fetchAgreement(@NotNull ConfigEntry config,
                                                             @NotNull String configName,
                                                             @NotNull Version version) throws IOException, com.jetbrains.w.P.n, LicenseException {
    try {
      long key = 126168760607994L;
      LicenseSettings settings = context.getSettings();
      Object[] accessArgs = ReflectionHelper.args(settings.getProduct().getCode(), clientId);
      Method accessMethod = ReflectionHelper.method(7257761992277398812L, key);
      boolean firstAccess;
      try {
        firstAccess = (Boolean) accessMethod.invoke(null, accessArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean eap = firstAccess && ApplicationInfoImpl.getShadowInstance().isEAP();
      LicenseSettings remoteSettings = (firstAccess || !(context instanceof BackgroundTask)) ? null : ((BackgroundTask)context).loadSettings(clientId);
      LicenseSettings nonNullSettings = (remoteSettings != null ? remoteSettings : settings);
      String licenseCode = extractValue(nonNullSettings.getAsset());
      String name = config.getName();
      Object[] agreementArgs = ReflectionHelper.args(clientId, configName, version.toString(), licenseCode, name, null, seed, key ^ 0x5cd996955687L, eap);
      Method agreementMethod = ReflectionHelper.method(7257694825139812704L, key);
      ObtainAgreementResponse response;
      try {
        response = (ObtainAgreementResponse) agreementMethod.invoke(null, agreementArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String signMessage = version.isUnknown() ? MessageFormatter.format(decodeString(-198702120 - -4223, 198702120 - 24695, (int) key), clientId) :
                           MessageFormatter.format(decodeString(-198702120 - -4222, 198702120 - 8310, (int) key), clientId);
      String alias = config.getAlias();
      checkResponse(response, signMessage, alias);
      return extractDocument(response);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static @Nullable EndUserAgreement.Document extractDocument(@NotNull ObtainAgreementResponse response) {
    try {
      long key = 36559225455834L;
      String documentRaw = response.getDocumentHtml();
      if (documentRaw != null && !documentRaw.isEmpty()) {
        Object[] args = ReflectionHelper.noArgs();
        Method textMethod = ReflectionHelper.method(-8891094783089135610L, key);
        String text;
        try {
          text = (String) textMethod.invoke(response, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (text == null || text.isEmpty()) {
          return null;
        }
        return new EndUserAgreement.Document(text, documentRaw);
      }
      return null;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static <T extends AbstractResponse> void checkResponse(@NotNull T response,
                                                                 @NlsSafe @NotNull String signMessage,
                                                                 @Nullable String name) throws LicenseException {
    try {
      long key = 45899534360930L;
      AbstractResponse abstractResponse = response;
      if (abstractResponse.getResponseCode() == (ResponseCode) ReflectionHelper.field(-2224460259549981557L, key).get(null)) {
        return;
      }
      String message = response.getMessage();
      if (abstractResponse.getResponseCode() == (ResponseCode) ReflectionHelper.field(-2224311142114947818L, key).get(null)) {
        Object[] args = ReflectionHelper.noArgs();
        Method actionMethod = ReflectionHelper.method(-2224415032237289581L, key);
        Action action;
        try {
          action = (Action) actionMethod.invoke(abstractResponse, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (action == (Action) ReflectionHelper.field(-2224264839503608120L, key).get(null)) {
          throw createException(message);
        }
      }
      String command = name == null ? signMessage : signMessage + decodeString(-781177200 - -27441, -781177200 - -25481, (int) key) + name;
      throw ResponseException.create(command, response);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static @NotNull ErrorResponseException createException(@NlsSafe String message) {
    long key = 38874834488772L;
    if (StringUtil.isEmptyOrSpaces(message)) {
      message = MessageFormatter.format(decodeString(1085521740 - (char) -30234, 1085521740 - (char) -16703, (int) key));
    }
    return new ErrorResponseException(message);
  }

  private static @Nullable String extractValue(@Nullable AssetItem asset) {
    Object value = asset instanceof KeyedEntry ? ((KeyedEntry)asset).getParsed().validate(new StringTransform()) : null;
    return value instanceof String ? (String)value : null;
  }

  @NotNull LicenseResponse load(@NotNull CacheRequest request) throws LicenseException {
    return obtainLicense(request);
  }

  @NotNull LicenseResponse fetch(@Nullable String alias, @NotNull String configName, @NotNull LoadMode loadMode,
                                 @NotNull List<String> licenseIds) throws LicenseException {
    return requestLicense(alias, configName, loadMode, licenseIds);
  }

  static @NotNull CacheEntry parseEntry(@Nullable String alias, @NotNull String configName, @NotNull String clientId, @NotNull Date startDate, @NotNull Date endDate, @NotNull EncodedAsset asset) throws LicenseException, com.jetbrains.w.P.B {
    return createLicense(alias, configName, clientId, startDate, endDate, asset);
  }

  // Rethrows any throwable without wrapping it, checked or not.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final Logger LOG;
  private static final String[] ENCODED_STRINGS;
  private static final String[] DECODED_STRINGS;

  // Splits the encoded blobs into length-prefixed segments and unmasks each of them.
  static {
    long key = 41772153010979L;
    String[] strings = new String[55];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    char segmentLength = '9';
    int position = -1;
    int xorKey = 69;
    boolean lastBlob = false;
    while (blobLength > 0) {
      position++;
      char[] chars = blob.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 51; break;
          case 1: mask = 69; break;
          case 2: mask = 3; break;
          case 3: mask = 18; break;
          case 4: mask = 56; break;
          case 5: mask = 58; break;
          default: mask = 76; break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += segmentLength) < blobLength) {
        segmentLength = blob.charAt(position);
        continue;
      }
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      segmentLength = '\u001b';
      position = -1;
      xorKey = 120;
      lastBlob = true;
    }
    ENCODED_STRINGS = strings;
    DECODED_STRINGS = new String[55];
    LOG = Logger.getInstance(decodeString(-698996310 - -(char) -9768, 698865240 + (char) -15336, (int) key));
  }

  // Decodes one entry of the string table and caches the result.
  private static String decodeString(int id, int seed, int key) {
    int slot = (id ^ key ^ 0x78ab) & 0xffff;
    if (ENCODED_STRINGS[slot] == null) return "";
    if (DECODED_STRINGS[slot] == null) {
      char[] chars = ENCODED_STRINGS[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 56; break;
        case 1: shift = 244; break;
        case 2: shift = 190; break;
        case 3: shift = 209; break;
        case 4: shift = 101; break;
        case 5: shift = 160; break;
        case 6: shift = 12; break;
        case 7: shift = 70; break;
        case 8: shift = 172; break;
        case 9: shift = 153; break;
        case 10: shift = 171; break;
        case 11: shift = 187; break;
        case 12: shift = 34; break;
        case 13: shift = 11; break;
        case 14: shift = 198; break;
        case 15: shift = 55; break;
        case 16: shift = 86; break;
        case 17: shift = 96; break;
        case 18: shift = 69; break;
        case 19: shift = 159; break;
        case 20: shift = 109; break;
        case 21: shift = 220; break;
        case 22: shift = 125; break;
        case 23: shift = 66; break;
        case 24: shift = 202; break;
        case 25: shift = 58; break;
        case 26: shift = 250; break;
        case 27: shift = 98; break;
        case 28: shift = 129; break;
        case 29: shift = 95; break;
        case 30: shift = 91; break;
        case 31: shift = 162; break;
        case 32: shift = 151; break;
        case 33: shift = 1; break;
        case 34: shift = 239; break;
        case 35: shift = 26; break;
        case 36: shift = 45; break;
        case 37: shift = 105; break;
        case 38: shift = 31; break;
        case 39: shift = 249; break;
        case 40: shift = 156; break;
        case 41: shift = 85; break;
        case 42: shift = 158; break;
        case 43: shift = 197; break;
        case 44: shift = 40; break;
        case 45: shift = 227; break;
        case 46: shift = 4; break;
        case 47: shift = 150; break;
        case 48: shift = 117; break;
        case 49: shift = 108; break;
        case 50: shift = 54; break;
        case 51: shift = 245; break;
        case 52: shift = 119; break;
        case 53: shift = 243; break;
        case 54: shift = 107; break;
        case 55: shift = 167; break;
        case 56: shift = 195; break;
        case 57: shift = 189; break;
        case 58: shift = 49; break;
        case 59: shift = 238; break;
        case 60: shift = 133; break;
        case 61: shift = 77; break;
        case 62: shift = 41; break;
        case 63: shift = 146; break;
        case 64: shift = 14; break;
        case 65: shift = 18; break;
        case 66: shift = 163; break;
        case 67: shift = 237; break;
        case 68: shift = 254; break;
        case 69: shift = 183; break;
        case 70: shift = 78; break;
        case 71: shift = 38; break;
        case 72: shift = 221; break;
        case 73: shift = 44; break;
        case 74: shift = 226; break;
        case 75: shift = 216; break;
        case 76: shift = 126; break;
        case 77: shift = 222; break;
        case 78: shift = 76; break;
        case 79: shift = 242; break;
        case 80: shift = 201; break;
        case 81: shift = 241; break;
        case 82: shift = 118; break;
        case 83: shift = 185; break;
        case 84: shift = 140; break;
        case 85: shift = 32; break;
        case 86: shift = 63; break;
        case 87: shift = 67; break;
        case 88: shift = 100; break;
        case 89: shift = 128; break;
        case 90: shift = 28; break;
        case 91: shift = 102; break;
        case 92: shift = 204; break;
        case 93: shift = 208; break;
        case 94: shift = 61; break;
        case 95: shift = 21; break;
        case 96: shift = 141; break;
        case 97: shift = 92; break;
        case 98: shift = 114; break;
        case 99: shift = 82; break;
        case 100: shift = 127; break;
        case 101: shift = 19; break;
        case 102: shift = 149; break;
        case 103: shift = 120; break;
        case 104: shift = 57; break;
        case 105: shift = 224; break;
        case 106: shift = 123; break;
        case 107: shift = 16; break;
        case 108: shift = 24; break;
        case 109: shift = 223; break;
        case 110: shift = 229; break;
        case 111: shift = 30; break;
        case 112: shift = 213; break;
        case 113: shift = 251; break;
        case 114: shift = 8; break;
        case 115: shift = 234; break;
        case 116: shift = 65; break;
        case 117: shift = 13; break;
        case 118: shift = 188; break;
        case 119: shift = 143; break;
        case 120: shift = 165; break;
        case 121: shift = 64; break;
        case 122: shift = 60; break;
        case 123: shift = 131; break;
        case 124: shift = 5; break;
        case 125: shift = 93; break;
        case 126: shift = 73; break;
        case 127: shift = 99; break;
        case 128: shift = 46; break;
        case 129: shift = 170; break;
        case 130: shift = 75; break;
        case 131: shift = 184; break;
        case 132: shift = 112; break;
        case 133: shift = 176; break;
        case 134: shift = 80; break;
        case 135: shift = 246; break;
        case 136: shift = 135; break;
        case 137: shift = 200; break;
        case 138: shift = 33; break;
        case 139: shift = 178; break;
        case 140: shift = 144; break;
        case 141: shift = 2; break;
        case 142: shift = 35; break;
        case 143: shift = 206; break;
        case 144: shift = 22; break;
        case 145: shift = 231; break;
        case 146: shift = 110; break;
        case 147: shift = 74; break;
        case 148: shift = 199; break;
        case 149: shift = 25; break;
        case 150: shift = 232; break;
        case 151: shift = 43; break;
        case 152: shift = 88; break;
        case 153: shift = 17; break;
        case 154: shift = 182; break;
        case 155: shift = 0; break;
        case 156: shift = 148; break;
        case 157: shift = 124; break;
        case 158: shift = 36; break;
        case 159: shift = 225; break;
        case 160: shift = 212; break;
        case 161: shift = 217; break;
        case 162: shift = 228; break;
        case 163: shift = 181; break;
        case 164: shift = 113; break;
        case 165: shift = 248; break;
        case 166: shift = 205; break;
        case 167: shift = 137; break;
        case 168: shift = 9; break;
        case 169: shift = 235; break;
        case 170: shift = 247; break;
        case 171: shift = 196; break;
        case 172: shift = 29; break;
        case 173: shift = 145; break;
        case 174: shift = 97; break;
        case 175: shift = 42; break;
        case 176: shift = 211; break;
        case 177: shift = 154; break;
        case 178: shift = 94; break;
        case 179: shift = 166; break;
        case 180: shift = 121; break;
        case 181: shift = 136; break;
        case 182: shift = 252; break;
        case 183: shift = 84; break;
        case 184: shift = 87; break;
        case 185: shift = 48; break;
        case 186: shift = 27; break;
        case 187: shift = 173; break;
        case 188: shift = 203; break;
        case 189: shift = 138; break;
        case 190: shift = 52; break;
        case 191: shift = 174; break;
        case 192: shift = 71; break;
        case 193: shift = 219; break;
        case 194: shift = 111; break;
        case 195: shift = 7; break;
        case 196: shift = 175; break;
        case 197: shift = 157; break;
        case 198: shift = 81; break;
        case 199: shift = 230; break;
        case 200: shift = 37; break;
        case 201: shift = 193; break;
        case 202: shift = 6; break;
        case 203: shift = 192; break;
        case 204: shift = 168; break;
        case 205: shift = 139; break;
        case 206: shift = 68; break;
        case 207: shift = 106; break;
        case 208: shift = 39; break;
        case 209: shift = 23; break;
        case 210: shift = 116; break;
        case 211: shift = 115; break;
        case 212: shift = 10; break;
        case 213: shift = 152; break;
        case 214: shift = 179; break;
        case 215: shift = 51; break;
        case 216: shift = 240; break;
        case 217: shift = 161; break;
        case 218: shift = 164; break;
        case 219: shift = 218; break;
        case 220: shift = 104; break;
        case 221: shift = 207; break;
        case 222: shift = 155; break;
        case 223: shift = 169; break;
        case 224: shift = 147; break;
        case 225: shift = 20; break;
        case 226: shift = 180; break;
        case 227: shift = 72; break;
        case 228: shift = 134; break;
        case 229: shift = 214; break;
        case 230: shift = 191; break;
        case 231: shift = 130; break;
        case 232: shift = 47; break;
        case 233: shift = 90; break;
        case 234: shift = 215; break;
        case 235: shift = 79; break;
        case 236: shift = 89; break;
        case 237: shift = 142; break;
        case 238: shift = 255; break;
        case 239: shift = 194; break;
        case 240: shift = 3; break;
        case 241: shift = 59; break;
        case 242: shift = 177; break;
        case 243: shift = 236; break;
        case 244: shift = 253; break;
        case 245: shift = 50; break;
        case 246: shift = 233; break;
        case 247: shift = 53; break;
        case 248: shift = 132; break;
        case 249: shift = 62; break;
        case 250: shift = 122; break;
        case 251: shift = 83; break;
        case 252: shift = 186; break;
        case 253: shift = 210; break;
        case 254: shift = 103; break;
        default: shift = 15; break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      DECODED_STRINGS[slot] = new String(chars).intern();
    }
    return DECODED_STRINGS[slot];
  }
}
