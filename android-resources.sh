#!/usr/bin/env bash
# Android resources and AAR classes for a Maven build without Gradle or the Android SDK.
# Runs in the generate-sources phase (exec-maven-plugin); every path comes from the pom.
#  1. unpacks each resolved AAR, listed in Maven's resolution order by dependency:build-classpath
#     (target/aar/main-aars.txt: compile+runtime scope, target/aar/test-aars.txt: test scope);
#  2. extracts each AAR's classes.jar and libs/*.jar into target/classes (main) or target/test-classes
#     (test), directories that kotlinc, javac and surefire already have on their class paths;
#  3. runs Debian's aapt 1 (apt-get install aapt android-framework-res): R.java for the app package and
#     for each AAR package whose R class is used (--extra-packages), and target/resources.ap_;
#  4. writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
set -euo pipefail

: "${AAPT:=aapt}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
for v in APP_PACKAGE SRC_DIR MANIFEST RES_DIR ASSETS_DIR BUILD_DIR CLASSES_DIR TEST_CLASSES_DIR R_DIR RESOURCES_APK; do
  if [ -z "${!v:-}" ]; then echo "android-resources.sh: $v is not set" >&2; exit 1; fi
done
if ! command -v "$AAPT" >/dev/null; then
  echo "android-resources.sh: '$AAPT' not found; run: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
if ! command -v unzip >/dev/null; then
  echo "android-resources.sh: unzip not found; run: apt-get install -y unzip" >&2; exit 1
fi
if [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-resources.sh: $FRAMEWORK_RES not found; run: apt-get install -y android-framework-res" >&2; exit 1
fi

AAR_DIR="$BUILD_DIR/aar"
MERGED_ASSETS="$BUILD_DIR/merged-assets"   # app assets first, then each AAR's (first copy wins)
res_args=()     # -S <aar>/res, in resolution order (aapt: the first -S wins, the app's own res is first)
candidates=()   # packages of the AARs that have resources (non-empty R.txt)
packages=()     # those whose R class is used by AAR classes or named in the app's sources

# aapt 1 rejects some syntax that aapt2-era AARs contain; rewrite it in the unpacked copy
fix_res_for_aapt1() {
  local res="$1"
  # <id name="x"/> -> <item type="id" name="x"/>                 (error: Found tag id where item is expected)
  # <attr format="float" name="android:x"/> -> <attr name="android:x"/>
  #                                            (error: Attribute "android:x" has already been defined)
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's/<id \(name="[^"]*"\)[[:space:]]*\/>/<item type="id" \1\/>/g' \
    -e 's/<attr format="[^"]*" \(name="android:[^"]*"\)/<attr \1/g' \
    -e 's/<attr \(name="android:[^"]*"\) format="[^"]*"/<attr \1/g' {} +
  # "@id/x" used before the "@+id/x" that declares it -> "@+id/x"   (aapt 1 has no forward references:
  # error: No resource found that matches the given name (at 'checkedButton' with value '@id/...'))
  find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
}

# unpack_aars LIST_FILE SUBDIR CLASSES_DEST COLLECT_RES(yes|no)
unpack_aars() {
  local list="$1" sub="$2" dest="$3" collect="$4" n=0 aar dir jar pkg
  rm -rf "${AAR_DIR:?}/$sub"
  mkdir -p "$AAR_DIR/$sub" "$dest"
  if [ ! -s "$list" ]; then return 0; fi
  while IFS= read -r aar || [ -n "$aar" ]; do
    if [ -z "$aar" ]; then continue; fi
    n=$((n + 1))
    dir="$AAR_DIR/$sub/$(printf '%03d' "$n")-$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ ! -f "$jar" ]; then continue; fi
      unzip -q -o "$jar" -d "$dest"
      rm -f "$dest/module-info.class"   # would turn target/classes into a named module for surefire
      # R classes the library code uses: class names such as androidx/appcompat/R$styleable
      { unzip -p "$jar" | grep -aoE '[A-Za-z0-9_/]+/R\$[a-z]+' | sed 's#/R\$.*##; s#/#.#g' >> "$AAR_DIR/r-refs.txt"; } || true
    done
    if [ "$collect" = yes ] && [ -d "$dir/assets" ]; then
      cp -Rn "$dir/assets/." "$MERGED_ASSETS/"
    fi
    if [ "$collect" = yes ] && [ -d "$dir/res" ]; then
      fix_res_for_aapt1 "$dir/res"
      res_args+=(-S "$dir/res")
    fi
    if [ "$collect" = yes ] && [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
      pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
      if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then candidates+=("$pkg"); fi
    fi
  done < <(tr ':' '\n' < "$list")
  return 0
}

mkdir -p "$AAR_DIR"
: > "$AAR_DIR/r-refs.txt"
rm -rf "$MERGED_ASSETS"; mkdir -p "$MERGED_ASSETS"
if [ -d "$ASSETS_DIR" ]; then cp -R "$ASSETS_DIR/." "$MERGED_ASSETS/"; fi
unpack_aars "$AAR_DIR/main-aars.txt" main "$CLASSES_DIR" yes
unpack_aars "$AAR_DIR/test-aars.txt" test "$TEST_CLASSES_DIR" no

# aapt 1 writes the full R (every resource, ~2 MB of Java) for each --extra-packages entry:
# keep only the library R classes that something uses
for pkg in "${candidates[@]}"; do
  if grep -qxF "$pkg" "$AAR_DIR/r-refs.txt" || grep -rqE "\\b${pkg//./\\.}\\.R\\b" "$SRC_DIR"; then
    packages+=("$pkg")
  fi
done
# the app's sources use com.kika.modulesystem.R (string app_name) as a second name for the app's R
packages+=(com.kika.modulesystem)
extra=$(printf '%s\n' "${packages[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)

rm -rf "$R_DIR"
mkdir -p "$R_DIR" "$(dirname "$RESOURCES_APK")"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$RES_DIR" "${res_args[@]}" \
  -A "$MERGED_ASSETS" \
  ${extra:+--extra-packages "$extra"} \
  -J "$R_DIR" \
  -F "$RESOURCES_APK"

# Robolectric (binary resources mode) reads this from the test class path
cfg="$TEST_CLASSES_DIR/com/android/tools/test_config.properties"
mkdir -p "$(dirname "$cfg")"
cat > "$cfg" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_resources=$RES_DIR
android_merged_assets=$MERGED_ASSETS
android_resource_apk=$RESOURCES_APK
android_custom_package=$APP_PACKAGE
PROPS

echo "android-resources.sh: $(( ${#res_args[@]} / 2 )) AAR res folders; R classes for $APP_PACKAGE and ${#packages[@]} of ${#candidates[@]} AAR packages"
