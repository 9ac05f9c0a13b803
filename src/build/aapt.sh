#!/bin/bash
# Run by exec-maven-plugin in generate-sources (see pom.xml). Args: basedir builddir package
# 1. puts every unpacked AAR's classes.jar (+ libs/*.jar) into target/classes (main AARs)
#    or target/test-classes (test-scope AARs), so javac and surefire see them;
# 2. compiles app + library resources with Debian's aapt into target/resources.ap_ and
#    generates R.java for the app package and every library package;
# 3. writes the Robolectric build-system config com/android/tools/test_config.properties.
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

extract_classes() { # $1 = unpacked aar dir, $2 = destination class dir
  mkdir -p "$2"
  # gesture-views 2.5.2 names the old support library: point it at AndroidX
  case "$1" in */com.alexvasilkov.gesture-views-*)
    java -cp "$OUT/build-tools/*" "$BASE/src/build/Jetify.java" "$1/classes.jar" "$1/classes-x.jar"
    mv "$1/classes-x.jar" "$1/classes.jar";;
  esac
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}

unpack_aars() { # $1 = dir of .aar files -> one sub dir per aar
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    rm -rf "${a%.aar}"; mkdir -p "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"
    # AARs are built with aapt2; make their merged values readable by aapt(1):
    #  <id name="x"/> -> <item type="id" name="x"/>; no format= on references to android: attrs;
    [ -d "${a%.aar}/res" ] && find "${a%.aar}/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    #  aapt(1) wants ids declared before use: forward @id/x references become @+id/x
    [ -d "${a%.aar}/res" ] && find "${a%.aar}/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  done
}
unpack_aars "$OUT/aars"
unpack_aars "$OUT/test-aars"

res_args=(-S "$BASE/src/main/res")
pkgs=()
for d in "$OUT"/aars/*/; do
  d=${d%/}
  extract_classes "$d" "$OUT/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p="$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    # a library whose R class is checked in (src/main/java/<pkg>/R.java, ids pinned by
    # res/values/public.xml) must not get a second, generated R from aapt
    [ -f "$BASE/src/main/java/${p//.//}/R.java" ] || pkgs+=("$p")
  fi
done
for d in "$OUT"/test-aars/*/; do
  [ -d "$d" ] && extract_classes "${d%/}" "$OUT/test-classes"
done

asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
# the app's own library modules, imported as com.obrono.intelli.gallery.R and .bottommenu.R
pkgs+=(com.obrono.intelli.gallery com.obrono.intelli.bottommenu)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package "$PKG" \
  -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FW" -J "$OUT/generated-sources/r" --extra-packages "$extra" \
  -F "$OUT/resources.ap_"

cfg="$OUT/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
