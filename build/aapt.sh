#!/usr/bin/env bash
# Makes R and the resource package with Debian's aapt: the app's res/ merged with each unpacked
# AAR's res/, an R class for the app and for each AAR package. The AARs' classes.jar go into
# target/classes (androidx.test's into target/test-classes), and Robolectric is told where the
# manifest and the resource package are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/assets
res=(); pkgs=()
for a in $T/aar/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
done
for d in $T/aar/*/; do
  if [ -f "$d/classes.jar" ]; then
    case "$(basename "$d")" in monitor-*|espresso-*|runner-*|ext-junit-*) out=$T/test-classes;; *) out=$T/classes;; esac
    unzip -qo "$d/classes.jar" -d "$out"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    case "$(basename "$d")" in monitor-*|espresso-*|runner-*|ext-junit-*) continue;; esac
    res+=(-S "$d/res"); pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" ${extra:+--extra-packages "$extra"} -I $FW -F $T/reader.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/reader.ap_
android_merged_assets=$T/assets
android_custom_package=com.example.bzc.myteacher.reader
P
