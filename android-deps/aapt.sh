#!/usr/bin/env bash
# Unpacks the AARs Maven copied, puts their classes into target/classes, and runs aapt v1 on the app's res
# with every AAR's res, making R for the app and each library package and the resource apk Robolectric reads.
set -euo pipefail
M=$(cd "$1" && pwd); APP=$(cd "$2" && pwd); APP_PKG=$3
T=$M/target
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/r
mkdir -p "$GEN" "$T/classes/com/android/tools" "$T/test-aar-classes"
for scope in main all; do
  for f in "$T"/aar-files/$scope/*.aar; do
    [ -f "$f" ] || continue
    d="$T/aar/$scope/$(basename "$f" .aar)"
    [ -d "$d" ] && continue
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    [ -d "$d/res" ] || continue
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" \( -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' -o -path '*/menu*/*.xml' \) \
      -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  done
done
unpack_classes() { # aar dir, dest; META-INF keeps the Kotlin module files (top-level functions), not the manifests
  for j in "$1/classes.jar" "$1"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  rm -f "$2"/META-INF/MANIFEST.MF "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA
  return 0
}
res_args=(-S "$APP/src/main/res"); pkgs=()
for d in "$T"/aar/main/*/; do
  d=${d%/}
  unpack_classes "$d" "$T/classes"
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  # the pre-androidx support library is there for the classes ARouter and SmartRefreshLayout name
  # only: its res clash with androidx core's
  case "$p" in android.support.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
done
for d in "$T"/aar/all/*/; do
  d=${d%/}
  [ -d "$T/aar/main/$(basename "$d")" ] || unpack_classes "$d" "$T/test-aar-classes"
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
asset_args=(); [ -d "$APP/src/main/assets" ] && asset_args=(-A "$APP/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "$extra" "${res_args[@]}" \
  "${asset_args[@]}" -M "$APP/src/main/AndroidManifest.xml" -I "$FW" -J "$GEN" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$APP/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
P
